#!/usr/bin/env bash
# Build step run by the pom (generate-sources): unpacks the AARs that Maven copied to target/aars,
# puts their classes on the class path (target/classes), jetifies the android.support-based ones,
# patches what Debian's aapt v1 can't read, then makes R and the resource APK with aapt, and
# writes Robolectric's test config. Usage: bash build/prepare.sh <jetifier class path>
set -euo pipefail
cd "$(dirname "$0")/.."
T=target; JETIFIER_CP="$1"
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/ids/values
for f in $T/aars/*.aar; do
  name=$(basename "$f" .aar); dir=$T/aar/$name
  [ -d "$dir" ] && continue
  src=$f
  if [[ $name == refresh-* ]]; then # SmartRefreshLayout 2.0.5 is built on android.support.*
    java -cp "$JETIFIER_CP" build/Jetify.java "$f" $T/jetified.aar; src=$T/jetified.aar
  fi
  mkdir -p "$dir"; unzip -q -o "$src" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d $T/classes
  done
  if [ -d "$dir/res" ]; then
    find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
  fi
done
rm -f $T/jetified.aar
{ echo '<resources>'
  cat $T/aar/*/R.txt 2>/dev/null | awk '$2 == "id" {print "<item type=\"id\" name=\"" $3 "\"/>"}' | sort -u
  echo '</resources>'; } > $T/ids/values/ids.xml
RES=(); PKGS=()
for dir in $T/aar/*/; do
  [ -d "$dir/res" ] && RES+=(-S "$dir/res")
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && [ -s "$dir/R.txt" ] && PKGS+=("$pkg")
done
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" -S $T/ids \
  "${ASSETS[@]}" --extra-packages "$(IFS=:; echo "${PKGS[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=gzry.mxbz.ihauh
PROPS

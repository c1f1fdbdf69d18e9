package flc.ast.databinding;

import android.view.View;

/** Binding of fragment_swap_record: the same views as the wallpaper record page. */
public class FragmentSwapRecordBinding extends FragmentWallpaperRecordBinding {

    public FragmentSwapRecordBinding(View root) {
        super(root);
    }
}

package ssl;

import java.lang.reflect.Method;

/**
 * Immutable bundle of three reflected Method handles, named for session setting, hostname setting
 * and ALPN reading, passed around as one value.
 */
public final class SslMethodHolder {
    public final Method sessionSetter;
    public final Method hostnameSetter;
    public final Method alpnGetter;

    public SslMethodHolder(Method sessionSetter, Method hostnameSetter, Method alpnGetter) {
        this.sessionSetter = sessionSetter;
        this.hostnameSetter = hostnameSetter;
        this.alpnGetter = alpnGetter;
    }

}

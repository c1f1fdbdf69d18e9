/*
 * Gets the X509TrustManager inside an SSLSocketFactory by reading its private fields through
 * reflection. It claims only factories that are instances of the factoryClass given at
 * construction, and passes the socket class on to the base class.
 */
package ssl;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import reflection.ReflectUtils;

/**
 * 反射SSL
 *
 */
public final class ReflectiveSslPlatform extends BaseSslPlatform {
    public final Class<? super SSLSocketFactory> factoryClass;
    public final Class<?> paramsClass;

    public ReflectiveSslPlatform(Class<? super SSLSocket> socketClass, Class<? super SSLSocketFactory> factoryClass, Class<?> paramsClass) throws NoSuchMethodException {
        super(socketClass);
        this.factoryClass = factoryClass;
        this.paramsClass = paramsClass;
    }

    @Override
    public X509TrustManager buildTrustManager(SSLSocketFactory sslSocketFactory) {
        // The factory has to carry an sslParameters field of paramsClass; if it is missing, the
        // method throws instead of returning null.
        Object sslParameters = ReflectUtils.readFieldOrNull(sslSocketFactory, this.paramsClass, "sslParameters");
        if (sslParameters == null) {
            checks.NullChecks.throwNpe();
            throw null;
        }
        X509TrustManager x509TrustManager = ReflectUtils.readFieldOrNull(sslParameters, X509TrustManager.class, "x509TrustManager");
        // Tries the field x509TrustManager first and then trustManager; the result is null when
        // neither one holds a value.
        return x509TrustManager != null ? x509TrustManager : ReflectUtils.readFieldOrNull(sslParameters, X509TrustManager.class, "trustManager");
    }

    @Override
    public boolean supportsSocketFactory(SSLSocketFactory sslSocketFactory) {
        return this.factoryClass.isInstance(sslSocketFactory);
    }
}

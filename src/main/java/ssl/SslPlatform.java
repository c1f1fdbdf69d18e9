package ssl;

import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Protocol;

/**
 * 平台管理
 *
 */
public interface SslPlatform {
    /**
     * 获取选定协议
     *
     * @param sslSocket SSLSocket
     * @return String
     */
    String getSelectedProtocol(SSLSocket sslSocket);

    /**
     * 构建trust管理器
     *
     * @param sslSocketFactory SSLSocketFactory
     * @return X509TrustManager
     */
    X509TrustManager buildTrustManager(SSLSocketFactory sslSocketFactory);

    /**
     * 是否支持SocketFactory
     *
     * @param sslSocketFactory SSLSocketFactory
     * @return boolean
     */
    boolean supportsSocketFactory(SSLSocketFactory sslSocketFactory);

    /**
     * 是否支持Socket
     *
     * @param sslSocket SSLSocket
     * @return boolean
     */
    boolean supportsSocket(SSLSocket sslSocket);
    /**
     * 设置协议
     *
     * @param sslSocket SSLSocket
     * @param str       String
     * @param list      List<Protocol>
     */
    void configureProtocols(SSLSocket sslSocket, String str, List<? extends Protocol> list);

    /**
     * 是否支持
     *
     * @return boolean
     */
    boolean isSupported();
}

package app.config.xml;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;

import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * The trust managers SecureSocketClient hands to its SSLContext: each wraps one X509TrustManager
 * of the factory built on the app's truststore and asks it for every decision.
 */
public final class TrustManagerWrapper implements X509TrustManager {

    private final X509TrustManager delegate;

    private TrustManagerWrapper(X509TrustManager delegate) {
        this.delegate = delegate;
    }

    public static TrustManagerWrapper[] wrap(TrustManager[] managers) {
        ArrayList<TrustManagerWrapper> wrapped = new ArrayList<>();
        for (TrustManager manager : managers) {
            if (manager instanceof X509TrustManager) {
                wrapped.add(new TrustManagerWrapper((X509TrustManager) manager));
            }
        }
        return wrapped.toArray(new TrustManagerWrapper[0]);
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        delegate.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        delegate.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return delegate.getAcceptedIssuers();
    }
}

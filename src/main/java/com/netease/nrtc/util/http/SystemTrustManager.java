/*
 * Wraps the first X509TrustManager returned by a default-algorithm TrustManagerFactory initialized
 * with a null KeyStore, which makes the factory use the installed system CA store. The delegate is
 * looked up once per instance, at field initialization. If the lookup throws or finds no X509
 * manager, it stays null. Then both check methods reject every chain with a CertificateException,
 * and getAcceptedIssuers returns an empty array.
 */
package com.netease.nrtc.util.http;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

// Delegates certificate checks to the platform's default trust store.
final class SystemTrustManager implements X509TrustManager {
    private final X509TrustManager delegate = findDefaultTrustManager();

    private static X509TrustManager findDefaultTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore selects the platform's default trust material.
            factory.init((KeyStore) null);
            // Only the first X509 manager is used; null is returned if none exists.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        if (delegate == null) {
            throw new CertificateException("No default trust manager");
        }
        delegate.checkClientTrusted(chain, authType);
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        if (delegate == null) {
            throw new CertificateException("No default trust manager");
        }
        delegate.checkServerTrusted(chain, authType);
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        // Empty array instead of null when there is no delegate.
        return delegate != null ? delegate.getAcceptedIssuers() : new X509Certificate[0];
    }
}

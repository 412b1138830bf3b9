/*
 * X509 trust manager that checks client and server chains with the platform's default trust
 * manager, looked up again on each check. When the chain is null or empty, or the auth type is
 * null or empty, both checks return without checking anything. getAcceptedIssuers reports no
 * issuers.
 */
package com.quaderel.news.util;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class TrustAllManager implements X509TrustManager {

    @Override
    public void checkClientTrusted(X509Certificate[] xcs, String string) throws CertificateException {
        if (xcs == null || xcs.length == 0 || string == null || string.isEmpty()) {
            return;
        }
        getDefaultTrustManager().checkClientTrusted(xcs, string);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] xcs, String string) throws CertificateException {
        if (xcs == null || xcs.length == 0 || string == null || string.isEmpty()) {
            return;
        }
        getDefaultTrustManager().checkServerTrusted(xcs, string);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[]{};
    }

    // 使用系统默认的证书校验
    private static X509TrustManager getDefaultTrustManager() throws CertificateException {
        try {
            // Initializing with a null KeyStore loads the system's default trusted certificates,
            // and the first X509TrustManager found is used.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Lookup failures surface as CertificateException, so a check fails rather than passes
            // when the default manager cannot be built.
            throw new CertificateException(e);
        }
        throw new CertificateException("No default X509TrustManager");
    }
}

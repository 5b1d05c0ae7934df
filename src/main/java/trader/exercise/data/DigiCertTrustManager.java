/*
 * Checks server certificate chains for HTTPS in two steps: the chain must pass the platform's
 * default X509 trust manager, looked up anew on each call, and the issuer name of the first
 * certificate must contain a fixed name, compared case-insensitively. Client checks only log and
 * never throw, and getAcceptedIssuers returns null.
 */
package trader.exercise.data;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import jutils.Log;

final class DigiCertTrustManager
implements X509TrustManager
{
    DigiCertTrustManager() {}

    public void
    checkClientTrusted( final X509Certificate [] chain, final String authType)
    throws CertificateException
    {
    Log.debug( "Error: Unexpected call to checkClientTrusted: authType=" + authType);
    }

    public void
    checkServerTrusted( final X509Certificate [] chain, final String authType)
    throws CertificateException
    {
    // An empty chain is refused before chain[0] is read, which would otherwise throw
    // ArrayIndexOutOfBoundsException.
    if( chain.length == 0) 
    {
        throw new CertificateException("empty X509 cetificate chain");
    }

    X509Certificate flag = chain[0];
    String name = flag.getIssuerDN().getName();


    Log.debug("OptionExerciseProxy.MyTrustManager.checkServerTruested: authType=" + authType 
                + ", Issuer=" + name);

    // the chain must be valid against the default trust store
    defaultTrustManager().checkServerTrusted( chain, authType);

    // and the issuer must be DigiCert
    if( name.toUpperCase().indexOf("DigiCert".toUpperCase()) < 0)
    {
        throw new CertificateException("X509 cetificate not issued by DigiCert");
    }
    }

    private static X509TrustManager
    defaultTrustManager()
    throws CertificateException
    {
    try
    {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance( TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory load the platform's default trust store.
        tmf.init( (KeyStore) null);
        for( TrustManager tm : tmf.getTrustManagers())
        {
            if( tm instanceof X509TrustManager)
            {
                return (X509TrustManager) tm;
            }
        }
    }
    catch( GeneralSecurityException ex)
    {
        throw new CertificateException("no default trust manager", ex);
    }
    // Reached when the factory yields no X509TrustManager, so the check fails rather than passing.
    throw new CertificateException("no default trust manager");
    }

    public X509Certificate []
    getAcceptedIssuers()
    {
    Log.debug("Error: Unexpected call to getAcceptedIssuers");
    return null;
    }
}

/*
 * Settable SSL configuration: an SSLContext, trust and key store input streams, a certificate
 * filter and a password source. Only the context, filter and password source have getters, so the
 * stores can only be set through this interface.
 */
package transport;

import Ice.fi;

import java.io.InputStream;

import javax.net.ssl.SSLContext;

public interface SslConfig extends fi
{
     void setContext(final SSLContext context);
    
     void setTrustStore(final InputStream stream);
    
     void setKeyStore(final InputStream stream);
    
     void setCertFilter(final CertFilter filter);
    
     void setPasswordSource(final PasswordSource source);
    
     SSLContext getContext();
    
     void addInputStream(final InputStream stream);
    
     CertFilter getCertFilter();
    
     PasswordSource getPasswordSource();
}

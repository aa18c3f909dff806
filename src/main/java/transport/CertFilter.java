/*
 * Decides for each certificate, from its CertificateInfo, whether to accept it.
 */
package transport;

public interface CertFilter
{
     boolean accept(final CertificateInfo info);
}

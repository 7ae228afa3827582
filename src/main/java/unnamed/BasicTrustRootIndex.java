/*
 * Finds which of a fixed set of trusted certificates signed a given certificate. The constructor
 * groups the certificates by subject name. A lookup takes the certificate's issuer name, fetches
 * that group and returns the first member whose public key verifies the signature, or null when no
 * group or key matches. Equality and hash code follow the grouped map, so two indexes built from
 * the same certificates are equal whatever order they were passed in.
 */
package unnamed;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class BasicTrustRootIndex implements TrustRootIndex {
    /**
     * Keyed by subject name, because findByIssuerAndSignature looks up a certificate's issuer name. Each set
     * keeps insertion order, so earlier candidates are tried first.
     */
    public final Map<X500Principal, Set<X509Certificate>> certificatesByIssuer = new LinkedHashMap<>();

    public BasicTrustRootIndex(X509Certificate... certificates) {
        for (X509Certificate certificate : certificates) {
            X500Principal subjectName = certificate.getSubjectX500Principal();
            // Certificates with the same subject share one set; passing an equal certificate twice
            // keeps one copy.
            final Set<X509Certificate> effectiveEntries = certificatesByIssuer.get(subjectName);
            if (effectiveEntries != null) {
                effectiveEntries.add(certificate);
            } else {
                final Set<X509Certificate> trustEntriesSet = new LinkedHashSet<>(1);
                certificatesByIssuer.put(subjectName, trustEntriesSet);
                trustEntriesSet.add(certificate);
            }
        }
    }

    @Override
    public X509Certificate findByIssuerAndSignature(X509Certificate certificate) {
        final X500Principal issuerName = certificate.getIssuerX500Principal();
        Set<X509Certificate> potentialIssuers = certificatesByIssuer.get(issuerName);
        if (potentialIssuers != null) {
            for (X509Certificate potential : potentialIssuers) {
                final PublicKey key = potential.getPublicKey();
                try {
                    // verify throws when this key did not sign the certificate, so the first
                    // candidate that passes without throwing is returned. Any exception, such as a
                    // key of another algorithm, just moves on to the next candidate.
                    certificate.verify(key);
                    return potential;
                } catch (Exception ignored) {
                }
            }
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof BasicTrustRootIndex)) {
            return false;
        }
        BasicTrustRootIndex other = (BasicTrustRootIndex) o;
        return other.certificatesByIssuer.equals(this.certificatesByIssuer);
    }

    @Override
    public int hashCode() {
        return certificatesByIssuer.hashCode();
    }
}

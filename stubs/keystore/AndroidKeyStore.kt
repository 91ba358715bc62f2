// Stand-in for the device's AndroidKeyStore: real RSA keys, each with a chain to a stand-in device root, kept by alias in memory.
package keystore

import android.security.keystore.KeyGenParameterSpec
import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder
import java.io.InputStream
import java.io.OutputStream
import java.math.BigInteger
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.KeyStoreSpi
import java.security.PrivateKey
import java.security.Provider
import java.security.SecureRandom
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.security.spec.RSAKeyGenParameterSpec
import java.util.Date
import java.util.Enumeration

class AndroidKeyStore : Provider("AndroidKeyStore", "1.0", "stand-in for the device keystore") {

    private val chains = HashMap<String, Array<Certificate>>()
    private val root by lazy { rsa(RSAKeyGenParameterSpec(2048, RSAKeyGenParameterSpec.F4)) }

    init {
        putService(Service("KeyStore", "AndroidKeyStore") { Store() })
        putService(Service("KeyPairGenerator", "RSA") { Generator() })
    }

    private inner class Service(type: String, algorithm: String, private val make: () -> Any) :
        Provider.Service(this, type, algorithm, AndroidKeyStore::class.java.name, null, null) {
        override fun newInstance(constructorParameter: Any?): Any = make()
    }

    private fun rsa(spec: RSAKeyGenParameterSpec): KeyPair =
        KeyPairGenerator.getInstance("RSA", "SunRsaSign").apply { initialize(spec) }.generateKeyPair()

    private fun certificate(subject: String, key: KeyPair, issuer: String, signer: PrivateKey): Certificate {
        val now = System.currentTimeMillis()
        val builder = JcaX509v3CertificateBuilder(
            X500Name(issuer), BigInteger.valueOf(now), Date(now), Date(now + 365L * 86_400_000),
            X500Name(subject), key.public
        )
        return JcaX509CertificateConverter().getCertificate(builder.build(JcaContentSignerBuilder("SHA256withRSA").build(signer)))
    }

    private inner class Generator : KeyPairGeneratorSpi() {
        private var spec: KeyGenParameterSpec? = null

        override fun initialize(keysize: Int, random: SecureRandom?) =
            throw UnsupportedOperationException("initialize with a KeyGenParameterSpec")

        override fun initialize(params: AlgorithmParameterSpec, random: SecureRandom?) {
            spec = params as KeyGenParameterSpec
        }

        override fun generateKeyPair(): KeyPair {
            val spec = checkNotNull(spec) { "not initialized" }
            // A spec without an RSAKeyGenParameterSpec throws here; the device keystore falls back
            // to a default RSA key size.
            val pair = rsa(spec.algorithmParameterSpec as RSAKeyGenParameterSpec)
            val rootName = "CN=Stand-in Device Root"
            // The chain is always these two certificates, with no attestation extension, whatever
            // the spec asks for.
            val chain = arrayOf(
                certificate("CN=Android Keystore Key", pair, rootName, root.private),
                certificate(rootName, root, rootName, root.private)
            )
            synchronized(chains) { chains[spec.keystoreAlias] = chain }
            return pair
        }
    }

    private inner class Store : KeyStoreSpi() {
        private fun chain(alias: String) = synchronized(chains) { chains[alias] }
        private fun unused(): Nothing = throw UnsupportedOperationException("not kept by this stand-in")

        /**
         * The stream and password are ignored; the device keystore rejects a non-null stream.
         */
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
        override fun engineContainsAlias(alias: String) = chain(alias) != null
        override fun engineGetCertificate(alias: String): Certificate? = chain(alias)?.first()
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = chain(alias)?.clone()
        override fun engineStore(stream: OutputStream?, password: CharArray?) = unused()
        /**
         * This throws where the device keystore returns the alias's private key, since keys are
         * not kept.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key = unused()
        override fun engineGetCreationDate(alias: String): Date = unused()
        override fun engineAliases(): Enumeration<String> = unused()
        override fun engineSize(): Int = unused()
        override fun engineIsKeyEntry(alias: String): Boolean = unused()
        override fun engineIsCertificateEntry(alias: String): Boolean = unused()
        override fun engineGetCertificateAlias(cert: Certificate): String = unused()
        override fun engineDeleteEntry(alias: String) = unused()
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) = unused()
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = unused()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = unused()
    }
}

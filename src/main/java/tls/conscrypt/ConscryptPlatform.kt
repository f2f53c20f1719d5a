/*
 * Applies TLS socket options through the Conscrypt provider. create returns an adapter only when
 * ConscryptSupport reports Conscrypt is usable, and otherwise returns null. configureTls and
 * getApplicationProtocol act only on sockets that Conscrypt recognises. Other sockets are left
 * unchanged, and asking for their protocol yields null.
 */
package tls.conscrypt

import javax.net.ssl.SSLSocket
import org.conscrypt.Conscrypt
import platform.ConscryptSupport
import platform.TlsPlatform

class ConscryptPlatform : TlsSocketAdapter {

    override fun isSupported(): Boolean = ConscryptSupport.isSupported()

    override fun configureTls(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<String>
    ) {
        // Non-Conscrypt sockets are skipped entirely, and hostname is not used on either path.
        if (isConscrypt(sslSocket)) {
            Conscrypt.setUseSessionTickets(sslSocket, true)
            val protocolArray = TlsPlatform.protocolNames(protocols).toTypedArray()
            Conscrypt.setApplicationProtocols(sslSocket, protocolArray)
        }
    }

    override fun getApplicationProtocol(sslSocket: SSLSocket): String? =
        if (isConscrypt(sslSocket)) Conscrypt.getApplicationProtocol(sslSocket) else null

    override fun isConscrypt(sslSocket: SSLSocket): Boolean = Conscrypt.isConscrypt(sslSocket)

    companion object {
        fun create(): TlsSocketAdapter? = if (ConscryptSupport.isSupported()) ConscryptPlatform() else null
    }
}

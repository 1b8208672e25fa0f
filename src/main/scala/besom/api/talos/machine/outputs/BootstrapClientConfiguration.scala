/*
 * Decodes the client credentials of a bootstrap answer from an object; all three strings are
 * required and must not be null.
 */
package besom.api.talos.machine.outputs

import besom.types.{Context, Decoder}

final case class BootstrapClientConfiguration private (
  caCertificate: String,
  clientCertificate: String,
  clientKey: String
)

object BootstrapClientConfiguration:
  given decoder(using Context): Decoder[BootstrapClientConfiguration] =
    besom.internal.Decoder.derived[BootstrapClientConfiguration]


/*
 * Decodes three required credential strings from an answer; an answer that is not an object fails
 * before any property is read.
 */
package besom.api.talos.machine.outputs

import besom.types.{Context, Decoder}

final case class GetDisksClientConfiguration private (
  caCertificate: String,
  clientCertificate: String,
  clientKey: String
)

object GetDisksClientConfiguration:
  given decoder(using Context): Decoder[GetDisksClientConfiguration] =
    besom.internal.Decoder.derived[GetDisksClientConfiguration]


/*
 * Decodes client credentials from an answer object; an absent or null one of its three strings
 * fails, naming it.
 */
package besom.api.talos.client.outputs

import besom.types.{Context, Decoder}

final case class GetConfigurationClientConfiguration private (
  caCertificate: String,
  clientCertificate: String,
  clientKey: String
)

object GetConfigurationClientConfiguration:
  given decoder(using Context): Decoder[GetConfigurationClientConfiguration] =
    besom.internal.Decoder.derived[GetConfigurationClientConfiguration]


/*
 * Decodes a kubeconfig answer's client credentials; a missing or null string among the three
 * fails, naming the property.
 */
package besom.api.talos.cluster.outputs

import besom.types.{Context, Decoder}

final case class GetKubeconfigClientConfiguration private (
  caCertificate: String,
  clientCertificate: String,
  clientKey: String
)

object GetKubeconfigClientConfiguration:
  given decoder(using Context): Decoder[GetKubeconfigClientConfiguration] =
    besom.internal.Decoder.derived[GetKubeconfigClientConfiguration]


/*
 * Decodes four required strings, credentials and a host, from an answer object; a wrongly typed
 * one fails with its property name prefixed.
 */
package besom.api.talos.cluster.outputs

import besom.types.{Context, Decoder}

final case class GetKubeconfigKubernetesClientConfiguration private (
  caCertificate: String,
  clientCertificate: String,
  clientKey: String,
  host: String
)

object GetKubeconfigKubernetesClientConfiguration:
  given decoder(using Context): Decoder[GetKubeconfigKubernetesClientConfiguration] =
    besom.internal.Decoder.derived[GetKubeconfigKubernetesClientConfiguration]


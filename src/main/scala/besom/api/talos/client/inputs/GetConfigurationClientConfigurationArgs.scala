/*
 * Carries client credentials as function args: apply lifts each Input to an Output, and the
 * derived encoder writes the three fields as one object.
 */
package besom.api.talos.client.inputs

import besom.types.{Input, Context, Output, Encoder}

final case class GetConfigurationClientConfigurationArgs private (
  caCertificate: Output[String],
  clientCertificate: Output[String],
  clientKey: Output[String]
)

object GetConfigurationClientConfigurationArgs:
  def apply(
    caCertificate: Input[String],
    clientCertificate: Input[String],
    clientKey: Input[String]
  )(using Context): GetConfigurationClientConfigurationArgs =
    // Only the client key is marked secret, so the encoder wraps just that value in Value.Secret;
    // a failed Input throws when encoded.
    new GetConfigurationClientConfigurationArgs(
      caCertificate = caCertificate.asOutput(isSecret = false),
      clientCertificate = clientCertificate.asOutput(isSecret = false),
      clientKey = clientKey.asOutput(isSecret = true)
    )

  given encoder(using Context): Encoder[GetConfigurationClientConfigurationArgs] =
    besom.internal.Encoder.derived[GetConfigurationClientConfigurationArgs]

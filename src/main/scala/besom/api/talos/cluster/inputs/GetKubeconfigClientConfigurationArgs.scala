/*
 * Holds a CA certificate, client certificate and client key as Outputs; the companion's apply
 * lifts each Input with asOutput, and its givens derive encoders for the case class.
 */
package besom.api.talos.cluster.inputs

import besom.types.{Input, Context, Output, Encoder, ArgsEncoder}

/**
 * The private constructor makes apply the way to build a value, so each field gets its secret flag
 * there.
 */
final case class GetKubeconfigClientConfigurationArgs private (
  caCertificate: Output[String],
  clientCertificate: Output[String],
  clientKey: Output[String]
)

object GetKubeconfigClientConfigurationArgs {
  def apply(
    caCertificate: Input[String],
    clientCertificate: Input[String],
    clientKey: Input[String]
  )(using Context): GetKubeconfigClientConfigurationArgs =
    new GetKubeconfigClientConfigurationArgs(
      caCertificate = caCertificate.asOutput(isSecret = false),
      clientCertificate = clientCertificate.asOutput(isSecret = false),
      // the client key is treated as a secret value
      clientKey = clientKey.asOutput(isSecret = true)
    )

  /**
   * Both givens need a Context in scope, like apply.
   */
  given encoder(using Context): Encoder[GetKubeconfigClientConfigurationArgs] =
    besom.internal.Encoder.derived[GetKubeconfigClientConfigurationArgs]

  given argsEncoder(using Context): ArgsEncoder[GetKubeconfigClientConfigurationArgs] =
    besom.internal.ArgsEncoder.derived[GetKubeconfigClientConfigurationArgs]

}

package besom.api.talos.machine.inputs

import besom.types.{Input, Output, Context}

/** @param caCertificate
  *   The administrator.ClientConfig CA certificate for the config_context specified
  * @param clientCertificate
  *   The administrator.ClientConfig client certificate for the config_context specified
  * @param clientKey
  *   The administrator.ClientConfig client key for the config_context specified
  */
final case class GetDisksClientConfigurationArgs private (
  caCertificate: Output[String],
  clientCertificate: Output[String],
  clientKey: Output[String]
)

object GetDisksClientConfigurationArgs {
  /**
   * The constructor is private, so every instance passes through here and gets its secrecy flags
   * set.
   */
  def apply(
    caCertificate: Input[String],
    clientCertificate: Input[String],
    clientKey: Input[String]
  )(using Context): GetDisksClientConfigurationArgs =
    // Only the client key is marked secret here; both certificates are converted as plain,
    // non-secret outputs.
    new GetDisksClientConfigurationArgs(
      caCertificate = caCertificate.asOutput(isSecret = false),
      clientCertificate = clientCertificate.asOutput(isSecret = false),
      clientKey = clientKey.asOutput(isSecret = true)
    )

  given encoder(using Context): besom.types.Encoder[GetDisksClientConfigurationArgs] =
    besom.internal.Encoder.derived
  given argsEncoder(using Context): besom.types.ArgsEncoder[GetDisksClientConfigurationArgs] =
    besom.internal.ArgsEncoder.derived
}

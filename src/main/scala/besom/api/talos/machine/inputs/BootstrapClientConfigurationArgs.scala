/*
 * Holds the CA certificate, client certificate and client key for a bootstrap client configuration
 * as outputs, and derives encoders for it.
 */
package besom.api.talos.machine.inputs

import besom.types.*

/**
 * The constructor is private, so callers go through the companion apply, which sets each field's
 * secret flag.
 */
final case class BootstrapClientConfigurationArgs private (
  caCertificate: Output[String],
  clientCertificate: Output[String],
  clientKey: Output[String]
)

object BootstrapClientConfigurationArgs:
  def apply(
    caCertificate: Input[String],
    clientCertificate: Input[String],
    clientKey: Input[String]
  )(using Context): BootstrapClientConfigurationArgs =
    new BootstrapClientConfigurationArgs(
      caCertificate.asOutput(isSecret = false),
      clientCertificate.asOutput(isSecret = false),
      clientKey.asOutput(isSecret = true)
    )

  given encoder(using Context): Encoder[BootstrapClientConfigurationArgs] =
    besom.internal.Encoder.derived[BootstrapClientConfigurationArgs]

  given argsEncoder(using Context): ArgsEncoder[BootstrapClientConfigurationArgs] =
    besom.internal.ArgsEncoder.derived[BootstrapClientConfigurationArgs]

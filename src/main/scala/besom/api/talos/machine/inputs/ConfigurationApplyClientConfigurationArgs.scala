/*
 * Holds the three client TLS values as Outputs, built only through the companion's apply and
 * serialized by derived encoders.
 */
package besom.api.talos.machine.inputs

import besom.internal.{Input, Output, Context, Encoder, ArgsEncoder}

/**
 * The private constructor forces callers through apply, so every field gets its secrecy flag.
 */
final case class ConfigurationApplyClientConfigurationArgs private (
  caCertificate: Output[String],
  clientCertificate: Output[String],
  clientKey: Output[String]
)

object ConfigurationApplyClientConfigurationArgs:
  def apply(caCertificate: Input[String], clientCertificate: Input[String], clientKey: Input[String])(using Context): ConfigurationApplyClientConfigurationArgs =
    // Only clientKey is marked secret; both certificates stay readable.
    new ConfigurationApplyClientConfigurationArgs(caCertificate = caCertificate.asOutput(isSecret = false), clientCertificate = clientCertificate.asOutput(isSecret = false), clientKey = clientKey.asOutput(isSecret = true))

  /**
   * Both encoders are derived from the case-class fields and need a Context in scope.
   */
  final given encoder(using Context): Encoder[ConfigurationApplyClientConfigurationArgs] =
    Encoder.derived[ConfigurationApplyClientConfigurationArgs]
  final given argsEncoder(using Context): ArgsEncoder[ConfigurationApplyClientConfigurationArgs] =
    ArgsEncoder.derived[ConfigurationApplyClientConfigurationArgs]

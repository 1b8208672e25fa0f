/*
 * Collects the arguments for applying a machine configuration by lifting each caller-supplied
 * Input into an Output, so every field shares one representation, and supplies derived encoders
 * for the result. The constructor is private, so instances come only from the companion apply,
 * where secrecy is decided per field.
 */
package besom.api.talos.machine

import besom.internal.{Input, Output, Context}
import besom.internal.{Encoder, ArgsEncoder}

final case class ConfigurationApplyArgs private (
  applyMode: Output[Option[String]],
  clientConfiguration: Output[besom.api.talos.machine.inputs.ConfigurationApplyClientConfigurationArgs],
  configPatches: Output[Option[List[String]]],
  endpoint: Output[Option[String]],
  machineConfigurationInput: Output[String],
  node: Output[String],
  timeouts: Output[Option[besom.api.talos.machine.inputs.TimeoutArgs]]
)

object ConfigurationApplyArgs:
  def apply(
    applyMode: Input.Optional[String] = None,
    clientConfiguration: Input[besom.api.talos.machine.inputs.ConfigurationApplyClientConfigurationArgs],
    configPatches: Input.Optional[List[Input[String]]] = None,
    endpoint: Input.Optional[String] = None,
    machineConfigurationInput: Input[String],
    node: Input[String],
    timeouts: Input.Optional[besom.api.talos.machine.inputs.TimeoutArgs] = None
  )(using Context): ConfigurationApplyArgs =
    // Only machineConfigurationInput is lifted with isSecret = true, marking its value secret
    // while the client configuration and every other field are not; optional parameters left at
    // None become an Output of None.
    new ConfigurationApplyArgs(
      applyMode = applyMode.asOptionOutput(isSecret = false),
      clientConfiguration = clientConfiguration.asOutput(isSecret = false),
      configPatches = configPatches.asOptionOutput(isSecret = false),
      endpoint = endpoint.asOptionOutput(isSecret = false),
      machineConfigurationInput = machineConfigurationInput.asOutput(isSecret = true),
      node = node.asOutput(isSecret = false),
      timeouts = timeouts.asOptionOutput(isSecret = false)
    )

  /**
   * Derived from the case class fields, so adding or renaming a field changes what gets encoded.
   */
  given encoder(using Context): Encoder[ConfigurationApplyArgs] =
    Encoder.derived[ConfigurationApplyArgs]

  given argsEncoder(using Context): besom.internal.ArgsEncoder[ConfigurationApplyArgs] =
    ArgsEncoder.derived[ConfigurationApplyArgs]

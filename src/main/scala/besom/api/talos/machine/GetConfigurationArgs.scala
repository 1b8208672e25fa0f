/*
 * Bundles the arguments of a Talos machine configuration lookup as Besom outputs and gives them
 * encoders. The companion apply lifts each caller input into an Output, and the derived encoder
 * and args encoder then serialize the case class. Both steps need a Context in scope.
 */
package besom.api.talos.machine
import besom.api.talos.machine.inputs.MachineSecretsArgs
import besom.internal.{Input, Context, Output}

final case class GetConfigurationArgs private (
  clusterEndpoint: Output[String],
  clusterName: Output[String],
  configPatches: Output[Option[List[String]]],
  docs: Output[Option[Boolean]],
  examples: Output[Option[Boolean]],
  kubernetesVersion: Output[Option[String]],
  machineSecrets: Output[MachineSecretsArgs],
  machineType: Output[String],
  talosVersion: Output[Option[String]]
)

object GetConfigurationArgs:
  /**
   * Optional fields default to None, so a caller who skips any of them must pass later required
   * parameters, such as machineSecrets and machineType, by name.
   */
  def apply(
    clusterEndpoint: Input[String],
    clusterName: Input[String],
    configPatches: Input.Optional[List[Input[String]]] = None,
    docs: Input.Optional[Boolean] = None,
    examples: Input.Optional[Boolean] = None,
    kubernetesVersion: Input.Optional[String] = None,
    machineSecrets: Input[MachineSecretsArgs],
    machineType: Input[String],
    talosVersion: Input.Optional[String] = None
  )(using Context): GetConfigurationArgs =
    // Every field is lifted with isSecret = false, so this constructor marks none of them secret.
    new GetConfigurationArgs(
      clusterEndpoint = clusterEndpoint.asOutput(isSecret = false),
      clusterName = clusterName.asOutput(isSecret = false),
      configPatches = configPatches.asOptionOutput(isSecret = false),
      docs = docs.asOptionOutput(isSecret = false),
      examples = examples.asOptionOutput(isSecret = false),
      kubernetesVersion = kubernetesVersion.asOptionOutput(isSecret = false),
      machineSecrets = machineSecrets.asOutput(isSecret = false),
      machineType = machineType.asOutput(isSecret = false),
      talosVersion = talosVersion.asOptionOutput(isSecret = false)
    )

  given encoder(using Context): besom.types.Encoder[GetConfigurationArgs] =
    import besom.internal.Encoder.{*, given}
    import besom.api.talos.machine.inputs.MachineSecretsArgs.given
    // Importing the MachineSecretsArgs givens lets derivation find an encoder for the nested
    // machineSecrets field.
    besom.internal.Encoder.derived[GetConfigurationArgs]

  given argsEncoder(using Context): besom.types.ArgsEncoder[GetConfigurationArgs] =
    import besom.internal.Encoder.{*, given}
    import besom.api.talos.machine.inputs.MachineSecretsArgs.given
    besom.internal.ArgsEncoder
      .derived[GetConfigurationArgs]

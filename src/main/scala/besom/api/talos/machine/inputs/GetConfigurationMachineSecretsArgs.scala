/*
 * Holds the four inputs of a machine-secrets configuration query as Outputs and supplies derived
 * encoders that serialize it. The private constructor leaves the companion apply as the public way
 * to build it, and apply turns each Input into an Output under a given Context.
 */
package besom.api.talos.machine.inputs

import besom.internal.{ArgsEncoder, Context, Encoder, Output}

final case class GetConfigurationMachineSecretsArgs private (
  certs: Output[besom.api.talos.machine.inputs.GetConfigurationMachineSecretsCertsArgs],
  cluster: Output[besom.api.talos.machine.inputs.ClusterArgs],
  secrets: Output[besom.api.talos.machine.inputs.SecretsArgs],
  trustdinfo: Output[besom.api.talos.machine.inputs.TrustdInfoArgs]
)

object GetConfigurationMachineSecretsArgs:
  def apply(
    certs: besom.types.Input[besom.api.talos.machine.inputs.GetConfigurationMachineSecretsCertsArgs],
    cluster: besom.types.Input[besom.api.talos.machine.inputs.ClusterArgs],
    secrets: besom.types.Input[besom.api.talos.machine.inputs.SecretsArgs],
    trustdinfo: besom.types.Input[besom.api.talos.machine.inputs.TrustdInfoArgs]
  )(using besom.types.Context): GetConfigurationMachineSecretsArgs =
    // Each field is turned into an Output with isSecret = false, so this step marks none of the
    // four values as secret.
    new GetConfigurationMachineSecretsArgs(
      certs = certs.asOutput(isSecret = false),
      cluster = cluster.asOutput(isSecret = false),
      secrets = secrets.asOutput(isSecret = false),
      trustdinfo = trustdinfo.asOutput(isSecret = false)
    )

  // Property names are unmangled for the plain encoder, kept as they are for args
  given encoder(using Context): Encoder[GetConfigurationMachineSecretsArgs] =
    Encoder.derived[GetConfigurationMachineSecretsArgs]

  /**
   * This encoder also needs a Context and is derived from the four case-class fields, so adding or
   * renaming a field changes what it emits.
   */
  given argsEncoder(using Context): ArgsEncoder[GetConfigurationMachineSecretsArgs] =
    ArgsEncoder.derived[GetConfigurationMachineSecretsArgs]

package besom.api.talos.machine

import besom.types.{Context, Decoder, Output}

/** Generates a machine configuration for a node type: the function's inputs, with the generated
  * configuration.
  */
final case class GetConfigurationResult private (
  clusterEndpoint: String,
  clusterName: String,
  configPatches: Option[List[String]],
  docs: Option[Boolean],
  examples: Option[Boolean],
  id: String,
  kubernetesVersion: Option[String],
  /** The generated machine configuration.
    */
  machineConfiguration: String,
  machineSecrets: outputs.MachineSecrets,
  machineType: String,
  talosVersion: Option[String]
)

object GetConfigurationResult:
  given decoder(using Context): Decoder[GetConfigurationResult] =
    besom.internal.Decoder.derived[GetConfigurationResult]

  given outputOps: {} with
    extension (output: Output[GetConfigurationResult])
      /** The generated machine configuration.
        */
      def machineConfiguration: Output[String] = output.map(_.machineConfiguration)

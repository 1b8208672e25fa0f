/*
 * Holds a cert and key string pair, built from provider results by a derived Decoder; extension
 * methods map over a wrapping Output, or an Output of Option, to expose each field.
 */
package besom.api.talos.machine.outputs

final case class GetConfigurationMachineSecretsCertsOs private (
  cert: String,
  key: String
)

object GetConfigurationMachineSecretsCertsOs:
  given decoder(using besom.types.Context): besom.types.Decoder[GetConfigurationMachineSecretsCertsOs] =
    besom.types.Decoder.derived[GetConfigurationMachineSecretsCertsOs]

  given outputOps: {} with
    extension (output: besom.types.Output[GetConfigurationMachineSecretsCertsOs])
      def cert: besom.types.Output[String] = output.map(_.cert)
      def key: besom.types.Output[String] = output.map(_.key)

  /**
   * Each field stays None when the whole value is absent, because the mapping runs inside the
   * Option.
   */
  given optionOutputOps: {} with
    extension (output: besom.types.Output[Option[GetConfigurationMachineSecretsCertsOs]])
      def cert: besom.types.Output[Option[String]] = output.map(_.map(_.cert))
      def key: besom.types.Output[Option[String]] = output.map(_.map(_.key))
end GetConfigurationMachineSecretsCertsOs

/*
 * Pairs a cluster id with a secret string, decoded by a derived Decoder that needs a Context in
 * scope; extension methods map over a wrapping Output to expose each field.
 */
package besom.api.talos.machine.outputs

final case class GetConfigurationMachineSecretsCluster private (
  id: String,
  secret: String
)

object GetConfigurationMachineSecretsCluster:
  given decoder(using besom.types.Context): besom.types.Decoder[GetConfigurationMachineSecretsCluster] =
    besom.types.Decoder.derived[GetConfigurationMachineSecretsCluster]

  given outputOps: {} with
    extension (output: besom.types.Output[GetConfigurationMachineSecretsCluster])
      def id: besom.types.Output[String] = output.map(_.id)
      def secret: besom.types.Output[String] = output.map(_.secret)

  /**
   * An absent cluster gives None for both id and secret, since the mapping runs inside the Option
   * instead of unwrapping it.
   */
  given optionOutputOps: {} with
    extension (output: besom.types.Output[Option[GetConfigurationMachineSecretsCluster]])
      def id: besom.types.Output[Option[String]] = output.map(_.map(_.id))
      def secret: besom.types.Output[Option[String]] = output.map(_.map(_.secret))
    end extension
end GetConfigurationMachineSecretsCluster

/*
 * Holds the cluster id and secret for machine-secrets inputs as optional outputs, with derived
 * encoders for serializing them as arguments.
 */
package besom.api.talos.machine.inputs

import besom.types.{Input, Output, Context, Encoder, ArgsEncoder}

final case class SecretsMachineSecretsClusterArgs private (
  id: Output[Option[String]],
  secret: Output[Option[String]]
)
object SecretsMachineSecretsClusterArgs {

  def apply(id: Input.Optional[String] = None, secret: Input.Optional[String] = None)(using Context): SecretsMachineSecretsClusterArgs =
    // Only the secret value is marked secret and the id stays plain; an omitted field becomes an
    // output holding None.
    new SecretsMachineSecretsClusterArgs(
      id = id.asOptionOutput(isSecret = false),
      secret = secret.asOptionOutput(isSecret = true)
    )

  // field names are unmangled when encoding values
  given encoder(using Context): Encoder[SecretsMachineSecretsClusterArgs] =
    besom.internal.Encoder.derived[SecretsMachineSecretsClusterArgs]

  given argsEncoder(using Context): ArgsEncoder[SecretsMachineSecretsClusterArgs] =
    besom.internal.ArgsEncoder.derived[SecretsMachineSecretsClusterArgs]

}

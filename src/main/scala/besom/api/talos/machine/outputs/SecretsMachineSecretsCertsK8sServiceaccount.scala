/*
 * Decodes an optional key; because the Option decoder treats absence and null alike, both yield
 * None.
 */
package besom.api.talos.machine.outputs

import besom.types.{Context, Decoder}

final case class SecretsMachineSecretsCertsK8sServiceaccount private (
  key: Option[String]
)

object SecretsMachineSecretsCertsK8sServiceaccount:
  given decoder(using Context): Decoder[SecretsMachineSecretsCertsK8sServiceaccount] =
    besom.internal.Decoder.derived[SecretsMachineSecretsCertsK8sServiceaccount]


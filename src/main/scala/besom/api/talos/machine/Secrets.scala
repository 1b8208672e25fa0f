/*
 * Declares a Besom custom resource whose type token is "talos:machine/secrets:Secrets", exposing
 * client configuration, machine secrets and a version string as Outputs. The companion's apply
 * hands name, args and options to the Context for reading or registering. Given decoders rebuild
 * instances from resource state, and extension methods expose each field on an Output[Secrets].
 */
package besom.api.talos.machine

import besom.internal.{Context, Output, ResourceDecoder, Decoder, ResourceCompanion, CustomResource}

final case class Secrets private (
  urn: Output[besom.types.URN],
  id: Output[besom.types.ResourceId],
  clientConfiguration: Output[outputs.SecretsClientConfiguration],
  machineSecrets: Output[outputs.MachineSecrets],
  talosVersion: Output[String]
) extends CustomResource

object Secrets extends ResourceCompanion[Secrets]:
  def apply(using ctx: Context)(
    name: besom.util.NonEmptyString,
    args: SecretsArgs = SecretsArgs(),
    opts: besom.ResourceOptsVariant.Custom ?=> besom.CustomResourceOptions = besom.CustomResourceOptions()
  ): Output[Secrets] =
    // opts is a context function, so it is applied with the Custom variant here to produce
    // concrete CustomResourceOptions.
    ctx.readOrRegisterResource[Secrets, SecretsArgs](typeToken, name, args, opts(using besom.ResourceOptsVariant.Custom))
  private[besom] def typeToken: besom.types.ResourceType = "talos:machine/secrets:Secrets"

  given resourceDecoder(using Context): ResourceDecoder[Secrets] =
    ResourceDecoder.derived[Secrets]

  given decoder(using Context): Decoder[Secrets] =
    Decoder.customResourceDecoder[Secrets]

  /**
   * Each field is itself an Output, so flatMap flattens Output[Output[T]] to Output[T].
   */
  given outputOps: {} with
    extension (output: Output[Secrets])
      def urn: Output[besom.types.URN] = output.flatMap(_.urn)
      def id: Output[besom.types.ResourceId] = output.flatMap(_.id)
      def clientConfiguration: Output[outputs.SecretsClientConfiguration] = output.flatMap(_.clientConfiguration)
      def machineSecrets: Output[outputs.MachineSecrets] = output.flatMap(_.machineSecrets)
      def talosVersion: Output[String] = output.flatMap(_.talosVersion)
end Secrets

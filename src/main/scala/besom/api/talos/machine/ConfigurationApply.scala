/*
 * Registers a machine configuration resource and exposes the engine's answer as Outputs: apply
 * encodes the args, the engine registers them under typeToken, and resourceDecoder gives one
 * Output per field, so a field that fails to decode fails only its own Output.
 */
package besom.api.talos.machine

import besom.internal.{Context, Output, ResourceDecoder, Decoder, ResourceCompanion, CustomResource}

/** Applies a machine configuration to a Talos node.
  */
final case class ConfigurationApply private (
  urn: Output[besom.types.URN],
  id: Output[besom.types.ResourceId],
  /** How the configuration is applied; the engine's default when not given.
    */
  applyMode: Output[String],
  clientConfiguration: Output[outputs.BootstrapClientConfiguration],
  configPatches: Output[Option[List[String]]],
  endpoint: Output[Option[String]],
  /** The configuration applied: the input with its patches.
    */
  machineConfiguration: Output[String],
  machineConfigurationInput: Output[String],
  node: Output[String],
  timeouts: Output[Option[outputs.Timeout]]
) extends CustomResource

object ConfigurationApply extends ResourceCompanion[ConfigurationApply]:
  def apply(using ctx: Context)(
    name: besom.util.NonEmptyString,
    args: ConfigurationApplyArgs,
    opts: besom.ResourceOptsVariant.Custom ?=> besom.CustomResourceOptions = besom.CustomResourceOptions()
  ): Output[ConfigurationApply] =
    // opts is a context function and is applied with the Custom variant here; the registration
    // runs once, when the Output is made, and an engine failure becomes a failed Output.
    ctx.readOrRegisterResource[ConfigurationApply, ConfigurationApplyArgs](typeToken, name, args, opts(using besom.ResourceOptsVariant.Custom))

  private[besom] def typeToken: besom.types.ResourceType = "talos:machine/configurationApply:ConfigurationApply"

  given resourceDecoder(using Context): ResourceDecoder[ConfigurationApply] =
    ResourceDecoder.derived[ConfigurationApply]

  given decoder(using Context): Decoder[ConfigurationApply] =
    Decoder.customResourceDecoder[ConfigurationApply]

  given outputOps: {} with
    extension (output: Output[ConfigurationApply])
      /**
       * Uses flatMap rather than map, since each field is itself an Output; the field's secret
       * mark carries through.
       */
      def node: Output[String] = output.flatMap(_.node)
      def machineConfiguration: Output[String] = output.flatMap(_.machineConfiguration)
end ConfigurationApply

/*
 * Wraps three optional secret strings decoded from an Output and adds extension accessors, so
 * callers can pull one field out of an Output of the record, or of an optional record, without
 * unwrapping it by hand.
 */
package besom.api.talos.machine.outputs

import besom.types.{Context, Output, Decoder}
/**
 * The private constructor keeps callers from building instances directly, so values arrive through
 * the decoder.
 */
final case class SecretsMachineSecretsSecrets private(
  aescbcEncryptionSecret: Option[String],
  bootstrapToken: Option[String],
  secretboxEncryptionSecret: Option[String]
)
object SecretsMachineSecretsSecrets :
  // derives the decoder from the case class fields, unmangling property names
  given decoder(using Context): Decoder[SecretsMachineSecretsSecrets] =
    besom.internal.Decoder.derived[SecretsMachineSecretsSecrets]

  given outputOps: {} with
    /**
     * Each accessor maps the Output, so the field stays wrapped in it.
     */
    extension (output: Output[SecretsMachineSecretsSecrets])
      def aescbcEncryptionSecret: Output[Option[String]] = output.map(_.aescbcEncryptionSecret)
      def bootstrapToken: Output[Option[String]] = output.map(_.bootstrapToken)
      def secretboxEncryptionSecret: Output[Option[String]] = output.map(_.secretboxEncryptionSecret)

  given optionOutputOps: {} with
    extension (output: Output[Option[SecretsMachineSecretsSecrets]])
      /**
       * flatMap merges a missing record and a missing field into one None. For example,
       * Output(None) yields None here, exactly as a record whose aescbcEncryptionSecret is None
       * does.
       */
      def aescbcEncryptionSecret: Output[Option[String]] = output.map(_.flatMap(_.aescbcEncryptionSecret))
      def bootstrapToken: Output[Option[String]] = output.map(_.flatMap(_.bootstrapToken))
      def secretboxEncryptionSecret: Output[Option[String]] = output.map(_.flatMap(_.secretboxEncryptionSecret))

/*
 * Holds two strings that only the companion can construct. A Decoder derived under a given Context
 * yields instances, and the extensions project one field from an Output of the record or of an
 * optional one.
 */
package besom.api.talos.machine.outputs

import besom.types.{Context, Decoder, Output}

final case class Secrets private(
  bootstrap_token: String,
  secretbox_encryption_secret: String
)

object Secrets:
  given decoder(using Context): Decoder[Secrets] =
    besom.internal.Decoder.derived[Secrets]

  given outputOps: {} with
    extension (output: Output[Secrets])
      def bootstrap_token: Output[String] = output.map(_.bootstrap_token)
      def secretbox_encryption_secret: Output[String] = output.map(_.secretbox_encryption_secret)
  end outputOps

  given optionOutputOps: {} with
    extension (output: Output[Option[Secrets]])
      /**
       * The inner map keeps absence: a None record gives None, and Some(record) gives Some(field).
       */
      def bootstrap_token: Output[Option[String]] = output.map(_.map(_.bootstrap_token))
      def secretbox_encryption_secret: Output[Option[String]] = output.map(_.map(_.secretbox_encryption_secret))
  end optionOutputOps
end Secrets

/*
 * Holds an optional read timeout string, adds extension methods that project it from Output
 * values, and supplies a derived decoder.
 */
package besom.api.talos.machine.outputs

import besom.types.Output

final case class GetDisksTimeouts private (
  read: Option[String]
)

object GetDisksTimeouts {
  given outputOps: {} with
    extension (output: Output[GetDisksTimeouts])
      def read: Output[Option[String]] = output.map(_.read)
  end outputOps

  given optionOutputOps: {} with
    extension (output: Output[Option[GetDisksTimeouts]])
      /**
       * flatMap merges an absent value and an absent read into a single None.
       */
      def read: Output[Option[String]] = output.map(_.flatMap(_.read))
  end optionOutputOps

  given decoder(using besom.types.Context): besom.types.Decoder[GetDisksTimeouts] =
    besom.types.Decoder.derived
}

/*
 * Holds a single key string, exposes it through extension methods on Output values, and supplies a
 * derived decoder.
 */
package besom.api.talos.machine.outputs

import besom.types.Output

final case class Key private (
  key: String
)

object Key {
  given outputOps: {} with
    extension (output: Output[Key]) def key: Output[String] = output.map(_.key)
  end outputOps

  given optionOutputOps: {} with
    /**
     * An absent Key yields None rather than failing.
     */
    extension (output: Output[Option[Key]]) def key: Output[Option[String]] = output.map(_.map(_.key))
  end optionOutputOps

  given decoder(using besom.types.Context): besom.types.Decoder[Key] =
    besom.types.Decoder.derived
}

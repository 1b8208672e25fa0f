/*
 * Decodes an optional create timeout; absent or null gives None, a non-string fails.
 */
package besom.api.talos.machine.outputs

import besom.types.{Context, Decoder}

final case class BootstrapTimeouts private (
  create: Option[String]
)

object BootstrapTimeouts:
  given decoder(using Context): Decoder[BootstrapTimeouts] =
    besom.internal.Decoder.derived[BootstrapTimeouts]


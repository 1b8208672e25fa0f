/*
 * Decodes an optional read timeout; an absent or null read becomes None instead of failing.
 */
package besom.api.talos.cluster.outputs

import besom.types.{Context, Decoder}

final case class GetKubeconfigTimeouts private (
  read: Option[String]
)

object GetKubeconfigTimeouts:
  given decoder(using Context): Decoder[GetKubeconfigTimeouts] =
    besom.internal.Decoder.derived[GetKubeconfigTimeouts]


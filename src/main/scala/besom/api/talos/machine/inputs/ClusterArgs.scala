/*
 * Wraps a cluster id and secret as outputs, flagging only the secret as sensitive, and derives
 * encoders for sending them as resource arguments.
 */
package besom.api.talos.machine.inputs

final case class ClusterArgs private (
  id: besom.types.Output[String],
  secret: besom.types.Output[String]
)

object ClusterArgs:
  def apply(
    id: besom.types.Input[String],
    secret: besom.types.Input[String]
  )(using besom.types.Context): ClusterArgs =
    // The constructor is private, so instances come only through this apply, which sets the secret
    // flag.
    new ClusterArgs(
      id = id.asOutput(isSecret = false),
      secret = secret.asOutput(isSecret = true)
    )

  given encoder(using besom.types.Context): besom.types.Encoder[ClusterArgs] =
    besom.internal.Encoder
      .derived[ClusterArgs]

  given argsEncoder(using besom.types.Context): besom.types.ArgsEncoder[ClusterArgs] =
    besom.internal.ArgsEncoder.derived[ClusterArgs]

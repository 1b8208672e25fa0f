// Stand-in for the SDK's Context: it encodes the args of a resource or a function, hands them to an
// Engine and decodes the engine's answer into an Output.
package besom.internal

import besom.types.ResourceType
import besom.util.NonEmptyString

/** The engine that registers resources and invokes functions; a failure is thrown. */
trait Engine:
  def invoke(token: String, args: Map[String, Value]): Map[String, Value]

  /** Registers a resource; the answer holds its urn, its id and its outputs. */
  def register(typeToken: String, name: String, args: Map[String, Value]): Map[String, Value]

final class Context(engine: Engine):
  def invoke[A, R](token: String, args: A, opts: InvokeOptions)(using
    argsEncoder: ArgsEncoder[A],
    decoder: Decoder[R]
  ): Output[R] =
    Output(Value.Obj(engine.invoke(token, argsEncoder.encode(args)))).flatMap(answer =>
      Output(decoder.decode(answer)).withSecret(answer.containsSecret)
    )

  def readOrRegisterResource[R <: CustomResource, A](
    typeToken: ResourceType,
    name: NonEmptyString,
    args: A,
    opts: CustomResourceOptions
  )(using resourceDecoder: ResourceDecoder[R], argsEncoder: ArgsEncoder[A]): Output[R] =
    Output(resourceDecoder.decode(engine.register(typeToken, name, argsEncoder.encode(args))))

/*
 * Test helpers. RecordingEngine sits between a Context and an inner engine, the local one by
 * default, and stores each request's args under its token before forwarding it. TestSupport
 * unwraps Output results, walks recorded Value trees, and builds the apply and bootstrap requests
 * the tests repeat.
 */
package besom.api.talos

import besom.internal.{Context, Engine, Output, Value}
import scala.collection.mutable

/** Hands each request to `inner` and keeps the last args sent under each token. */
final class RecordingEngine(inner: Engine = engine.LocalEngine()) extends Engine:
  val sent = mutable.Map.empty[String, Map[String, Value]]

  def invoke(token: String, args: Map[String, Value]): Map[String, Value] =
    // The args are stored before forwarding, so a request the inner engine rejects is still
    // recorded.
    sent(token) = args
    inner.invoke(token, args)

  def register(typeToken: String, name: String, args: Map[String, Value]): Map[String, Value] =
    sent(typeToken) = args
    inner.register(typeToken, name, args)

object TestSupport:
  /**
   * value rethrows the Output's failure. failure is the reverse: it returns the error message and
   * throws AssertionError when the Output succeeded.
   */
  def value[A](output: Output[A]): A = output.result.fold(throw _, identity)

  def failure(output: Output[?]): String = output.result.fold(_.getMessage, v => throw AssertionError(s"no failure: $v"))

  /** The property at `path` in what was sent, with its secret mark. */
  def sentAt(args: Map[String, Value], path: String*): Option[Value] =
    // Each step needs an Obj. A missing name, or a step into any other Value including a
    // Secret-wrapped object, gives None.
    path.foldLeft(Option[Value](Value.Obj(args))) {
      case (Some(Value.Obj(fields)), name) => fields.get(name)
      case _ => None
    }

  /** Applies a worker configuration to `node`. */
  def applyConfiguration(name: String, node: String)(using Context): Output[machine.ConfigurationApply] =
    machine.ConfigurationApply(
      name,
      machine.ConfigurationApplyArgs(
        clientConfiguration = machine.inputs.ConfigurationApplyClientConfigurationArgs("ca", "crt", "key"),
        machineConfigurationInput = "version: v1alpha1\n",
        node = node
      )
    )

  /**
   * The resource name includes the node, so bootstraps of different nodes register under different
   * names.
   */
  def bootstrap(node: String)(using Context): Output[machine.Bootstrap] =
    machine.Bootstrap(s"bootstrap-$node", machine.BootstrapArgs(machine.inputs.BootstrapClientConfigurationArgs("ca", "crt", "key"), node = node))

/*
 * Invokes the provider's getDisks function through the context and returns its result as an
 * Output.
 */
package besom.api.talos.machine

import besom.types.{Context, Output}
import besom.InvokeOptions

def getDisks(using ctx: Context)(args: GetDisksArgs, opts: InvokeOptions = InvokeOptions()): Output[GetDisksResult] =
  ctx.invoke[GetDisksArgs, GetDisksResult]("talos:machine/getDisks:getDisks", args, opts)

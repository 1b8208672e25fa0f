/*
 * Invokes the provider's getConfiguration function through the context with default or given
 * options, returning its result as an Output.
 */
package besom.api.talos.machine

import besom.types.{Context, Output}
import besom.InvokeOptions

def getConfiguration(using ctx: Context)(args: GetConfigurationArgs, opts: InvokeOptions = InvokeOptions()): Output[GetConfigurationResult] =
  ctx.invoke[GetConfigurationArgs, GetConfigurationResult]("talos:machine/getConfiguration:getConfiguration", args, opts)

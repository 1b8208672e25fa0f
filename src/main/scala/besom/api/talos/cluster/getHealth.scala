package besom.api.talos.cluster

import besom.types.{Context, Output}
import besom.InvokeOptions

/**
 * Checks that a cluster is healthy; the Output fails when it is not.
 */
def getHealth(using ctx: Context)(args: GetHealthArgs, opts: InvokeOptions = InvokeOptions()): Output[GetHealthResult] =
  ctx.invoke[GetHealthArgs, GetHealthResult]("talos:cluster/getHealth:getHealth", args, opts)

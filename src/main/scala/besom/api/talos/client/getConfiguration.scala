package besom.api.talos.client
import besom.InvokeOptions
import besom.types.{Context, Output}

/** Returns the Talos client configuration. This is a non-destructive operation.
  */
def getConfiguration(using
  ctx: Context
)(args: GetConfigurationArgs,
  opts: InvokeOptions = InvokeOptions()
): Output[GetConfigurationResult] = ctx.invoke("talos:client/getConfiguration:getConfiguration", args, opts)

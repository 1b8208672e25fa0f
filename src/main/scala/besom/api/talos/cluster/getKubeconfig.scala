/*
 * Invokes the engine's getKubeconfig function with the encoded args and decodes the reply as a
 * GetKubeconfigResult.
 */
package besom.api.talos.cluster

import besom.types.{Context, Output}
import besom.InvokeOptions

/**
 * Fetches the kubeconfig of a bootstrapped cluster.
 */
def getKubeconfig(using ctx: Context)(args: GetKubeconfigArgs, opts: InvokeOptions = InvokeOptions()): Output[GetKubeconfigResult] =
  ctx.invoke[GetKubeconfigArgs, GetKubeconfigResult]("talos:cluster/getKubeconfig:getKubeconfig", args, opts)

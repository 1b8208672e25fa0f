/*
 * Exercises the cluster health check and kubeconfig fetch on a RecordingEngine over the local
 * engine. Each test first applies configurations and bootstraps the control plane through
 * TestSupport, then calls the function under test. The health check looks for a configuration on
 * every node it names, so the setup calls must come first.
 */
package besom.api.talos.cluster

import besom.api.talos.{RecordingEngine, TestSupport}
import besom.api.talos.TestSupport.*
import besom.internal.{Context, Value}
import org.junit.Assert.*
import org.junit.Test

class ClusterTest:
  private val recording = RecordingEngine()
  private given Context = Context(recording)

  private def health(workers: String*) = getHealth(
    GetHealthArgs(
      clientConfiguration = inputs.GetKubeconfigClientConfigurationArgs("ca", "crt", "key"),
      controlPlaneNodes = List("127.0.0.30"),
      endpoints = List("127.0.0.30"),
      timeouts = inputs.GetHealthTimeoutsArgs(read = "1m"),
      workerNodes = workers.toList
    )
  )

  @Test def checksABootstrappedCluster(): Unit =
    applyConfiguration("apply-cp", "127.0.0.30")
    applyConfiguration("apply-worker", "127.0.0.31")
    TestSupport.bootstrap("127.0.0.30")
    val result = value(health("127.0.0.31"))
    assertEquals(List("127.0.0.30"), result.controlPlaneNodes)
    assertEquals(Some(List("127.0.0.31")), result.workerNodes)
    assertEquals(Some("1m"), result.timeouts.flatMap(_.read))

  @Test def failsNamingANodeWithNoConfiguration(): Unit =
    applyConfiguration("apply-cp", "127.0.0.30")
    TestSupport.bootstrap("127.0.0.30")
    assertTrue(failure(health("127.0.0.32")).contains("127.0.0.32"))

  @Test def fetchesAKubeconfigWaitingForTheCluster(): Unit =
    applyConfiguration("apply-cp", "127.0.0.33")
    TestSupport.bootstrap("127.0.0.33")
    val result = value(
      getKubeconfig(
        GetKubeconfigArgs(
          clientConfiguration = inputs.GetKubeconfigClientConfigurationArgs("ca", "crt", "key"),
          node = "127.0.0.33",
          wait_ = true
        )
      )
    )
    assertTrue(result.kubeconfigRaw.contains("server: https://127.0.0.33:6443"))
    assertEquals("https://127.0.0.33:6443", result.kubernetesClientConfiguration.host)
    assertEquals("127.0.0.33", result.node)
    assertEquals(Some(true), result.wait_)
    // The `wait_` field decodes back as Some(true), and the request carries it under the unmangled
    // name "wait".
    assertEquals(Some(Value.Bool(true)), recording.sent("talos:cluster/getKubeconfig:getKubeconfig").get("wait"))

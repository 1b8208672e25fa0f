/*
 * Generates a talosconfig through the client getConfiguration function. It checks that the
 * requested nodes come back in the result and that the text carries the cluster context, the
 * endpoint and node lists in order, the CA and the key.
 */
package besom.api.talos.client

import besom.api.talos.RecordingEngine
import besom.api.talos.TestSupport.*
import besom.internal.Context
import org.junit.Assert.*
import org.junit.Test

class ClientTest:
  private given Context = Context(RecordingEngine())

  @Test def generatesATalosconfig(): Unit =
    val result = value(
      getConfiguration(
        GetConfigurationArgs(
          clientConfiguration = inputs.GetConfigurationClientConfigurationArgs("the-ca", "the-crt", "the-key"),
          clusterName = "lab",
          endpoints = List("127.0.0.20"),
          nodes = List("127.0.0.21", "127.0.0.22")
        )
      )
    )
    assertEquals(Some(List("127.0.0.21", "127.0.0.22")), result.nodes)
    Seq("context: lab", "  lab:\n    endpoints:\n      - 127.0.0.20\n", "      - 127.0.0.21\n      - 127.0.0.22\n", "ca: the-ca", "key: the-key")
      .foreach(line => assertTrue(line, result.talosConfig.contains(line)))

/*
 * Drives the machine resources and functions through the local engine behind a RecordingEngine. It
 * covers generating secrets, building a configuration from them with the example's converter,
 * applying a configuration with a patch, bootstrapping and listing disks. Bootstrap needs an
 * earlier apply to the same node in the same test. The bootstrap test therefore applies first and
 * expects a second, unconfigured node to be refused.
 */
package besom.api.talos.machine

import besom.api.talos.{RecordingEngine, TestSupport}
import besom.api.talos.TestSupport.*
import besom.internal.{Context, Value}
import besom.api.talos.machine.inputs.{ConfigurationApplyClientConfigurationArgs, GetDisksClientConfigurationArgs, GetDisksFiltersArgs, TimeoutArgs}
import org.junit.Assert.*
import org.junit.Test

class MachineTest:
  private val recording = RecordingEngine()
  private given Context = Context(recording)

  @Test def generatesSecrets(): Unit =
    val secrets = value(Secrets("secrets", SecretsArgs(talosVersion = "v1.8.1")))
    assertEquals("v1.8.1", value(secrets.talosVersion))
    val machineSecrets = value(secrets.machineSecrets)
    // Different etcd and k8s keys show that each certificate is generated on its own.
    assertNotEquals(machineSecrets.certs.etcd.key, machineSecrets.certs.k8s.key)
    assertTrue(value(secrets.clientConfiguration).clientKey.exists(_.nonEmpty))

  @Test def generatesAMachineConfiguration(): Unit =
    // The example's machineSecretsArgs is reused here, so its conversion is exercised against the
    // engine too.
    val secretsArgs = Secrets("secrets").machineSecrets.map(example.machineSecretsArgs)
    val result = value(
      getConfiguration(
        GetConfigurationArgs(
          clusterEndpoint = "https://127.0.0.10:6443",
          clusterName = "lab",
          configPatches = List("machine:\n  sysctls: {}\n"),
          machineSecrets = secretsArgs,
          machineType = "worker"
        )
      )
    )
    // The trustd token is read back from the converted args so the generated configuration can be
    // checked against it.
    val trustdToken = value(secretsArgs.flatMap(_.trustdinfo).flatMap(_.token))
    assertEquals("lab", result.clusterName)
    assertEquals(trustdToken, result.machineSecrets.trustdinfo.token)
    // The patch appears after "---" as a separate YAML document following the generated
    // configuration.
    Seq("type: worker", "clusterName: lab", "endpoint: https://127.0.0.10:6443", s"token: $trustdToken", "---\nmachine:\n  sysctls: {}")
      .foreach(line => assertTrue(line, result.machineConfiguration.contains(line)))

  @Test def appliesAConfigurationWithAPatch(): Unit =
    val applied = value(
      ConfigurationApply(
        "apply",
        ConfigurationApplyArgs(
          clientConfiguration = ConfigurationApplyClientConfigurationArgs("ca", "crt", "key"),
          configPatches = List("machine:\n  install:\n    disk: /dev/sdb\n"),
          machineConfigurationInput = "version: v1alpha1\n",
          node = "127.0.0.11",
          timeouts = TimeoutArgs(create = "5m")
        )
      )
    )
    // Here the input "version: v1alpha1\n" followed by "---\n" and the install patch gives the
    // whole applied text.
    assertEquals("version: v1alpha1\n---\nmachine:\n  install:\n    disk: /dev/sdb\n", value(applied.machineConfiguration))
    // No apply mode was given, and the engine reports "auto".
    assertEquals("auto", value(applied.applyMode))
    assertEquals("127.0.0.11", value(applied.node))
    assertEquals(Some("5m"), value(applied.timeouts).flatMap(_.create))
    val sent = recording.sent("talos:machine/configurationApply:ConfigurationApply")
    // The configuration input goes out marked secret even though the test passed a plain string.
    assertEquals(Some(Value.Secret(Value.Str("version: v1alpha1\n"))), sentAt(sent, "machineConfigurationInput"))

  @Test def bootstrapsAConfiguredNodeAndRefusesAnotherOne(): Unit =
    applyConfiguration("apply", "127.0.0.12")
    val bootstrapped = value(TestSupport.bootstrap("127.0.0.12"))
    assertEquals("127.0.0.12", value(bootstrapped.endpoint))
    assertTrue(failure(TestSupport.bootstrap("127.0.0.13")).contains("127.0.0.13 has no configuration applied"))

  @Test def listsTheDisksThatMatchAFilter(): Unit =
    val result = value(
      getDisks(
        GetDisksArgs(
          clientConfiguration = GetDisksClientConfigurationArgs("ca", "crt", "key"),
          filters = GetDisksFiltersArgs(`type` = "hdd"),
          node = "127.0.0.14"
        )
      )
    )
    assertEquals(List("sdb"), result.disks.map(_.name))
    assertEquals(Some("hdd"), result.filters.flatMap(_.`type`))
    assertEquals("127.0.0.14", result.node)

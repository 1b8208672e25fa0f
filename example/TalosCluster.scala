// The example program: a control-plane node and a worker, from machine secrets to a kubeconfig,
// run against the in-process engine stand-in. The nodes are on loopback.
package example

import besom.api.talos.{client, cluster, machine}
import besom.api.talos.machine.inputs.*
import besom.types.{Context, Output}

/**
 * The body only wires Outputs together, and each resource or function takes its inputs from
 * earlier results. Printing happens through the Output.sequence that closes the block.
 */
@main def talosCluster(): Unit = besom.run {
  val clusterName = "example"
  val controlPlane = "127.0.0.2"
  val worker = "127.0.0.3"

  val secrets = machine.Secrets("example-secrets")
  // Both node configurations are generated from this one converted set of secrets, so they share
  // certificates and tokens.
  val machineSecrets = secrets.machineSecrets.map(machineSecretsArgs)
  val clientConfiguration = secrets.clientConfiguration
  // The client configuration fields are optional, and `_.get` unwraps each one. If a field is
  // absent, every Output built from it fails.
  val caCertificate = clientConfiguration.caCertificate.map(_.get)
  val clientCertificate = clientConfiguration.clientCertificate.map(_.get)
  val clientKey = clientConfiguration.clientKey.map(_.get)

  // Each call makes its own invocation for the given machine type. The cluster endpoint points at
  // the control plane on port 6443, whichever node type is asked for.
  def configuration(machineType: String) = machine.getConfiguration(
    machine.GetConfigurationArgs(
      clusterEndpoint = s"https://$controlPlane:6443",
      clusterName = clusterName,
      machineSecrets = machineSecrets,
      machineType = machineType
    )
  )
  def apply(name: String, node: String, machineType: String, hostname: String) = machine.ConfigurationApply(
    name,
    machine.ConfigurationApplyArgs(
      clientConfiguration = ConfigurationApplyClientConfigurationArgs(caCertificate, clientCertificate, clientKey),
      configPatches = List(s"machine:\n  network:\n    hostname: $hostname\n"),
      machineConfigurationInput = configuration(machineType).machineConfiguration,
      node = node
    )
  )
  val controlPlaneApplied = apply("control-plane-apply", controlPlane, "controlplane", "cp-1")
  val workerApplied = apply("worker-apply", worker, "worker", "worker-1")

  // The node comes from controlPlaneApplied rather than the plain address, so bootstrap waits for
  // that apply. The engine refuses to bootstrap a node with no configuration applied.
  val bootstrap = machine.Bootstrap(
    "bootstrap",
    machine.BootstrapArgs(
      clientConfiguration = BootstrapClientConfigurationArgs(caCertificate, clientCertificate, clientKey),
      node = controlPlaneApplied.node
    )
  )
  // The node is taken from bootstrap.node, so listing disks waits until bootstrap has succeeded.
  val disks = machine.getDisks(
    machine.GetDisksArgs(
      clientConfiguration = GetDisksClientConfigurationArgs(caCertificate, clientCertificate, clientKey),
      filters = GetDisksFiltersArgs(`type` = "nvme"),
      node = bootstrap.node
    )
  )
  // The talosconfig names only the control plane as an endpoint but lists both nodes.
  val talosConfig = client.getConfiguration(
    client.GetConfigurationArgs(
      clientConfiguration = client.inputs.GetConfigurationClientConfigurationArgs(caCertificate, clientCertificate, clientKey),
      clusterName = clusterName,
      endpoints = List(controlPlane),
      nodes = List(controlPlane, worker)
    )
  )
  // This single client configuration is shared by the health check and the kubeconfig fetch.
  val kubeClientConfiguration = cluster.inputs.GetKubeconfigClientConfigurationArgs(caCertificate, clientCertificate, clientKey)
  // The control plane comes from bootstrap and the worker from its apply, so the check waits for
  // both. Its Output fails when the cluster is unhealthy.
  val health = cluster.getHealth(
    cluster.GetHealthArgs(
      clientConfiguration = kubeClientConfiguration,
      controlPlaneNodes = List(bootstrap.node),
      endpoints = List(controlPlane),
      workerNodes = List(workerApplied.node)
    )
  )
  val kubeconfig = cluster.getKubeconfig(cluster.GetKubeconfigArgs(clientConfiguration = kubeClientConfiguration, node = bootstrap.node))

  // Every print is an Output inside this sequence, which is what the program returns. A failed
  // step upstream fails the result.
  Output.sequence(
    List(
      secrets.talosVersion.map(version => println(s"== machine secrets generated for Talos $version")),
      controlPlaneApplied.machineConfiguration.map(text => println(s"== configuration applied to $controlPlane\n$text")),
      workerApplied.machineConfiguration.map(text => println(s"== configuration applied to $worker\n$text")),
      bootstrap.endpoint.map(endpoint => println(s"== bootstrapped $controlPlane through $endpoint")),
      disks.disks.map(found => println(s"== nvme disks of $controlPlane: ${found.map(disk => s"${disk.name} (${disk.size} bytes)").mkString(", ")}")),
      talosConfig.talosConfig.map(text => println(s"== talosconfig\n$text")),
      health.map(result => println(s"== cluster healthy: control plane ${result.controlPlaneNodes.mkString(", ")}, workers ${result.workerNodes.getOrElse(Nil).mkString(", ")}")),
      kubeconfig.kubeconfigRaw.map(text => println(s"== kubeconfig\n$text"))
    )
  )
}

/** The generated secrets, as the input that a machine configuration takes. */
def machineSecretsArgs(secrets: machine.outputs.MachineSecrets)(using Context): MachineSecretsArgs =
  // Each certificate group is a cert and key pair.
  def certificate(certificate: machine.outputs.Certificate) = CertificateArgs(certificate.cert, certificate.key)
  // The service account has only a key, so it uses KeyArgs instead of certificate. CodecRulesTest
  // checks that the keys and tokens built here are sent marked secret.
  MachineSecretsArgs(
    certs = CertificatesArgs(
      etcd = certificate(secrets.certs.etcd),
      k8s = certificate(secrets.certs.k8s),
      k8s_aggregator = certificate(secrets.certs.k8s_aggregator),
      k8s_serviceaccount = KeyArgs(secrets.certs.k8s_serviceaccount.key),
      os = certificate(secrets.certs.os)
    ),
    cluster = ClusterArgs(secrets.cluster.id, secrets.cluster.secret),
    secrets = SecretsArgs(secrets.secrets.bootstrap_token, secrets.secrets.secretbox_encryption_secret),
    trustdinfo = TrustdInfoArgs(secrets.trustdinfo.token)
  )

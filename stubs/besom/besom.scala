// Stand-in for the SDK's besom package: resource options, and `run`, the entry of a program.
package besom

import besom.internal.{Context, Output}

export besom.internal.{CustomResource, CustomResourceOptions, InvokeOptions, ResourceCompanion, ResourceOptsVariant}

/** Runs a program against the in-process engine and throws the failure of its Output, if any. */
def run(program: Context ?=> Output[Any]): Unit =
  program(using Context(_root_.engine.LocalEngine())).result.fold(throw _, _ => ())

// Stands in for guava's anonymous com.google.common.graph.AbstractBaseGraph$2 (the incidentEdges set,
// guava 31.1), whose three iterator lambdas are private; under its own name, since the binary name
// AbstractBaseGraph$2 belongs to guava. f, g and h are the lambdas in source order.
package com.google.common.graph;

public final class IncidentEdgeSetLambdas {
  // IncidentEdgeSet.node
  public final Object node;

  public IncidentEdgeSetLambdas(Object node) {
    this.node = node;
  }

  public static Object f(IncidentEdgeSetLambdas set, Object predecessor) {
    return EndpointPair.ordered(predecessor, set.node);
  }

  public static Object g(IncidentEdgeSetLambdas set, Object successor) {
    return EndpointPair.ordered(set.node, successor);
  }

  public static Object h(IncidentEdgeSetLambdas set, Object adjacentNode) {
    return EndpointPair.unordered(set.node, adjacentNode);
  }
}

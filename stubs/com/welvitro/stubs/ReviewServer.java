/*
 * A plain stand-in for the review server, which is not part of this library. It keeps everything in
 * memory and serves each service interface over JSON-RPC on the loopback address only, so that the
 * example and the tests can reach the services through ServiceFactory.
 */
package com.welvitro.stubs;

import com.googlecode.jsonrpc4j.JsonRpcBasicServer;
import com.sun.net.httpserver.HttpServer;
import com.welvitro.jsonrpc.*;
import com.welvitro.jsonrpc.group.HasGuid;
import com.welvitro.jsonrpc.review.*;
import com.welvitro.jsonrpc.review.ReviewCommentsResponse.Conversation;
import com.welvitro.jsonrpc.review.ReviewDefectsResponse.Defect;
import com.welvitro.jsonrpc.systemadmin.*;
import com.welvitro.jsonrpc.user.ClientBuildRequest;
import com.welvitro.util.SmartBearUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.*;

public class ReviewServer implements ReviewService, ServerInfoService, SystemAdminService
{
    public static final String VERSION = "1.0-stand-in";
    public static final int SERVER_BUILD = 100;
    public static final int MINIMUM_CLIENT_BUILD = 90;
    private static final List<String> TEMPLATES = List.of("Default", "Quick");

    /** Custom field definitions by name, as edited through editCustomField. */
    public final Map<String, CustomFieldDefinitionRequest> customFields = new HashMap<>();

    /** The lines printed by pokeParticipants. */
    public final List<String> pokes = new ArrayList<>();

    private final Map<Integer, Review> reviews = new LinkedHashMap<>();

    private final Map<Integer, Map.Entry<Conversation, Integer>> comments = new HashMap<>();

    private final Map<Integer, Defect> defects = new LinkedHashMap<>();

    /** Logins, the most recently assigned first. */
    private final LinkedList<String> recentParticipants = new LinkedList<>();

    private int reviewIds;
    private int conversationIds;
    private int commentIds;
    private int defectIds;

    private HttpServer server;

    public static void main(String[] args) throws IOException
    {
        ReviewServer server = new ReviewServer();
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : SmartBearUtils.getFreePort());
        System.out.println(server.getUrl());
    }

    public void start(int port) throws IOException
    {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        for (Class<?> serviceType : getClass().getInterfaces())
        {
            JsonRpcBasicServer rpc = new JsonRpcBasicServer(ServiceFactory.MAPPER, this, serviceType);
            server.createContext("/" + serviceType.getSimpleName(), exchange -> {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                rpc.handleRequest(exchange.getRequestBody(), out);
                exchange.sendResponseHeaders(200, out.size());
                out.writeTo(exchange.getResponseBody());
                exchange.close();
            });
        }
        server.start();
    }

    public void stop()
    {
        server.stop(0);
    }

    public String getUrl()
    {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    /** @return a bean of the given type with the given property names and values */
    public static <T> T bean(Class<T> type, Object... namesAndValues)
    {
        Map<String, Object> values = new HashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2)
        {
            values.put((String)namesAndValues[i], namesAndValues[i + 1]);
        }
        return ServiceFactory.MAPPER.convertValue(values, type);
    }

    public VersionResponse getVersion()
    {
        return bean(VersionResponse.class, "version", VERSION);
    }

    public ServerBuildResponse getServerBuild()
    {
        return bean(ServerBuildResponse.class, "serverBuild", SERVER_BUILD);
    }

    public MinimumJavaClientBuildResponse getMinimumJavaClientBuild()
    {
        return bean(MinimumJavaClientBuildResponse.class, "minimumJavaClientBuild", MINIMUM_CLIENT_BUILD);
    }

    public SystemGlobalValuesResponse getSystemGlobalValues(SystemGlobalValuesRequest request)
    {
        Map<String, String> values = new HashMap<>(Map.of("hostName", SmartBearUtils.getLocalHostName(), "version", VERSION));
        values.keySet().retainAll(request.getSystemGlobalValuesNames());
        return bean(SystemGlobalValuesResponse.class, "systemGlobalValues", values);
    }

    public void editCustomField(CustomFieldDefinitionRequest request)
    {
        customFields.put(request.getName(), request);
    }

    public BinaryFilePatternsResponse getBinaryFilePatternsResponse()
    {
        return bean(BinaryFilePatternsResponse.class, "patterns", List.of("*.png", "*.jar", "*.zip"));
    }

    private static class Review
    {
        Integer id;
        String title;
        String phase = "Planning";
        String guid;
        final List<VersionDescriptor> versions = new ArrayList<>();
        final List<BaseChangelist> changelists = new ArrayList<>();
        final Map<String, String> participants = new LinkedHashMap<>();
        final Map<String, Conversation> conversations = new LinkedHashMap<>();
    }

    private static <T> T found(T value, String what, Object id)
    {
        if (value == null)
        {
            throw new IllegalArgumentException("No " + what + " " + id);
        }
        return value;
    }

    private Review review(Integer id)
    {
        return found(reviews.get(id), "review", id);
    }

    private Review newReview(String title)
    {
        Review review = new Review();
        review.id = ++reviewIds;
        review.title = title;
        reviews.put(review.id, review);
        return review;
    }

    private Review reviewOrNew(HasReviewId request)
    {
        return request.getReviewId() == null ? newReview(null) : review(request.getReviewId());
    }

    private HasReviewId reviewId(Review review)
    {
        return bean(HasReviewId.class, "reviewId", review.id);
    }

    private ReviewSummary summary(Review review)
    {
        int commentCount = review.conversations.values().stream().mapToInt(c -> c.getComments().size()).sum();
        return bean(ReviewSummary.class, "reviewId", review.id, "title", review.title, "phase", review.phase,
            "commentCount", commentCount, "defectCount", defectsOf(review).size());
    }

    private void phase(HasReviewId request, String phase)
    {
        review(request.getReviewId()).phase = phase;
    }

    private ReviewsFindResponse find(BaseChangelist changelist, boolean held)
    {
        List<ReviewInfo> found = new ArrayList<>();
        for (Review review : reviews.values())
        {
            boolean holds = review.changelists.stream().anyMatch(c -> c.getScmToken() == changelist.getScmToken()
                && Objects.equals(c.getCommitId(), changelist.getCommitId()));
            if (holds == held && (held || !List.of("Completed", "Cancelled", "Rejected").contains(review.phase)))
            {
                found.add(summary(review));
            }
        }
        return bean(ReviewsFindResponse.class, "reviews", found);
    }

    /** @return the fields of a location, which name one conversation of its review */
    private static String key(ReviewLocation location)
    {
        Map<String, Object> fields = new TreeMap<>(ServiceFactory.MAPPER.convertValue(location, Map.class));
        fields.remove("comment");
        return fields.toString();
    }

    private Conversation conversation(ReviewLocation location, boolean open)
    {
        Review review = review(location.getReviewId());
        if (location instanceof ConversationLocation c)
        {
            return found(review.conversations.values().stream().filter(x -> x.getConversationId()
                .equals(c.getConversationId())).findFirst().orElse(null), "conversation", c.getConversationId());
        }
        String key = key(location);
        if (open && !review.conversations.containsKey(key))
        {
            review.conversations.put(key, bean(Conversation.class, "reviewId", review.id, "conversationId",
                ++conversationIds, "comments", new ArrayList<String>(), "accepted", false, "read", false));
        }
        return found(review.conversations.get(key), "conversation at", key);
    }

    private HasCommentId comment(ReviewCommentRequest request)
    {
        Conversation conversation = conversation(request, true);
        comments.put(++commentIds, Map.entry(conversation, conversation.getComments().size()));
        conversation.getComments().add(request.getComment());
        return bean(HasCommentId.class, "commentId", commentIds);
    }

    private HasDefectId defect(ReviewDefectRequest request)
    {
        Conversation conversation = conversation(request, true);
        defects.put(++defectIds, bean(Defect.class, "defectId", defectIds, "reviewId", conversation.getReviewId(),
            "conversationId", conversation.getConversationId(), "comment", request.getComment(), "state", "open"));
        return bean(HasDefectId.class, "defectId", defectIds);
    }

    private List<Defect> defectsOf(Review review)
    {
        return defects.values().stream().filter(d -> d.getReviewId().equals(review.id)).toList();
    }

    private void assign(Review review, Map<String, String> assignments)
    {
        review.participants.putAll(assignments);
        for (String login : assignments.keySet())
        {
            recentParticipants.remove(login);
            recentParticipants.addFirst(login);
        }
    }

    public HasReviewId createReview(CreateReviewRequest request)
    {
        return reviewId(newReview(request.getTitle()));
    }

    public HasReviewId editReview(EditReviewRequest request)
    {
        Review review = review(request.getReviewId());
        review.title = request.getTitle();
        return reviewId(review);
    }

    public void deleteReview(DeleteReviewRequest request)
    {
        reviews.remove(review(request.getReviewId()).id);
    }

    public ReviewInfo findReviewById(ReviewFindByIdRequest request)
    {
        return summary(review(request.getReviewId()));
    }

    public ReviewSummary getReviewSummary(ReviewSummaryRequest request)
    {
        return summary(review(request.getReviewId()));
    }

    public void moveReviewToAnnotatePhase(MoveReviewToAnnotatePhaseRequest request)
    {
        phase(request, "Annotating");
    }

    public void finishReviewPhase(ReviewPhaseRequest request)
    {
        Review review = review(request.getReviewId());
        switch (review.phase)
        {
            case "Planning", "Annotating", "Rework" -> review.phase = "Inspection";
            case "Inspection" -> review.phase = "Completed";
            default -> { }
        }
    }

    public void waitOnPhase(ReviewPhaseRequest request)
    {
        phase(request, "Rework");
    }

    public void cancel(HasReviewId request)
    {
        phase(request, "Cancelled");
    }

    public void reject(RejectReviewRequest request)
    {
        phase(request, "Rejected");
    }

    public void reopen(HasReviewId request)
    {
        phase(request, "Inspection");
    }

    public void saveAllandClose(CommitDatabaseRequest request)
    {
        phase(request, "Completed");
    }

    public ReviewsFindResponse findReviewsByScmChangelist(ReviewsFindByScmChangelistRequest request)
    {
        return find(request, true);
    }

    public ReviewsFindResponse getReviewsCanUploadChangelists(ReviewsFindByScmChangelistRequest request)
    {
        return find(request, false);
    }

    public HasReviewId addFiles(AddFilesRequest request)
    {
        Review review = reviewOrNew(request);
        for (ChangelistDescriptor changelist : request.getChangelists())
        {
            review.versions.addAll(changelist.getVersions());
            review.changelists.add(changelist);
        }
        return reviewId(review);
    }

    public HasReviewId addUrls(AddUrlsRequest request)
    {
        Review review = reviewOrNew(request);
        for (String url : request.getUrls())
        {
            review.versions.add(bean(VersionDescriptor.class, "scmPath", url));
        }
        return reviewId(review);
    }

    public ReviewVersionsResponse getVersions(HasReviewId request)
    {
        return bean(ReviewVersionsResponse.class, "versions", review(request.getReviewId()).versions);
    }

    public ReviewFile getReviewFile(ReviewFileRequest request)
    {
        return bean(ReviewFile.class, "versions", review(request.getReviewId()).versions.stream()
            .filter(v -> Objects.equals(v.getScmPath(), request.getScmPath())).toList());
    }

    public LocalFilesResponse getLocalFiles(LocalFilesRequest request)
    {
        return bean(LocalFilesResponse.class, "localPaths", review(request.getReviewId()).versions.stream()
            .filter(v -> v.getSource() == Source.LOCAL).map(v -> v.getLocalPath()).toList());
    }

    public void updateAssignments(AssignmentsRequest request)
    {
        assign(review(request.getReviewId()), request.getAssignments());
    }

    public void setAssignments(AssignmentsRequest request)
    {
        Review review = review(request.getReviewId());
        review.participants.clear();
        assign(review, request.getAssignments());
    }

    public void removeAssignments(AssignmentsRequest request)
    {
        review(request.getReviewId()).participants.keySet().removeAll(request.getAssignments().keySet());
    }

    public ReviewParticipantsResponse getParticipants(HasReviewId request)
    {
        return bean(ReviewParticipantsResponse.class, "participants", review(request.getReviewId()).participants);
    }

    public void assignReviewPool(AssignReviewPoolRequest request)
    {
        review(request.getReviewId()).guid = request.getGuid();
    }

    public ParticipantResponse getPossibleParticipants(HasGuid request)
    {
        return bean(ParticipantResponse.class, "participants", reviews.values().stream().filter(r -> Objects.equals(
            r.guid, request.getGuid())).flatMap(r -> r.participants.keySet().stream()).distinct().toList());
    }

    public RecentParticipantsResponse getRecentParticipants(RecentParticipantRequest request)
    {
        int limit = SmartBearUtils.limit(request.getLimit(), 0, recentParticipants.size());
        return bean(RecentParticipantsResponse.class, "participants", recentParticipants.subList(0, limit));
    }

    public void pokeParticipants(PokeParticipantsRequest request)
    {
        Review review = review(request.getReviewId());
        for (String login : review.participants.keySet())
        {
            String line = "Poke " + login + " on review " + review.id;
            System.out.println(line);
            pokes.add(line);
        }
    }

    public ReviewTemplateResponse getReviewTemplates(ClientBuildRequest request)
    {
        if (request.getClientBuild() < MINIMUM_CLIENT_BUILD)
        {
            throw new IllegalArgumentException("Client build " + request.getClientBuild() + " is under "
                + MINIMUM_CLIENT_BUILD);
        }
        return bean(ReviewTemplateResponse.class, "templates",
            TEMPLATES.stream().map(name -> bean(ReviewTemplate.class, "name", name)).toList());
    }

    public ReviewTemplate getReviewTemplate(ReviewTemplateRequest request)
    {
        String name = request.getName();
        return found(TEMPLATES.contains(name) ? bean(ReviewTemplate.class, "name", name) : null, "template", name);
    }

    public HasCommentId createReviewComment(ReviewCommentRequest request)
    {
        return comment(request);
    }

    public HasCommentId createOverallComment(VersionCommentRequest request)
    {
        return comment(request);
    }

    public HasCommentId createLineComment(LineCommentRequest request)
    {
        return comment(request);
    }

    public HasCommentId createCoordinateComment(CoordinateCommentRequest request)
    {
        return comment(request);
    }

    public HasCommentId createCellComment(CellCommentRequest request)
    {
        return comment(request);
    }

    public HasCommentId createLabelComment(LabelCommentRequest request)
    {
        return comment(request);
    }

    public HasCommentId createCommentAtConversation(ConversationCommentRequest request)
    {
        return comment(request);
    }

    public void redactComment(RedactCommentRequest request)
    {
        Map.Entry<Conversation, Integer> comment = found(comments.get(request.getCommentId()), "comment",
            request.getCommentId());
        comment.getKey().getComments().set(comment.getValue(), "(redacted)");
    }

    public HasDefectId createReviewDefect(ReviewDefectRequest request)
    {
        return defect(request);
    }

    public HasDefectId createOverallDefect(VersionDefectRequest request)
    {
        return defect(request);
    }

    public HasDefectId createLineDefect(LineDefectRequest request)
    {
        return defect(request);
    }

    public HasDefectId createCoordinateDefect(CoordinateDefectRequest request)
    {
        return defect(request);
    }

    public HasDefectId createCellDefect(CellDefectRequest request)
    {
        return defect(request);
    }

    public HasDefectId createLabelDefect(LabelDefectRequest request)
    {
        return defect(request);
    }

    public HasDefectId createDefectAtConversation(ConversationDefectRequest request)
    {
        return defect(request);
    }

    public void editDefect(EditDefectRequest request)
    {
        found(defects.get(request.getDefectId()), "defect", request.getDefectId()).setComment(request.getComment());
    }

    public void markDefect(MarkDefectRequest request)
    {
        found(defects.get(request.getDefectId()), "defect", request.getDefectId()).setState(request.getState());
    }

    public void deleteDefect(DeleteDefectRequest request)
    {
        found(defects.remove(request.getDefectId()), "defect", request.getDefectId());
    }

    public ReviewCommentsResponse getComments(ReviewCommentsRequest request)
    {
        return bean(ReviewCommentsResponse.class, "conversations", review(request.getReviewId()).conversations.values());
    }

    public ReviewDefectsResponse getDefects(HasReviewId request)
    {
        return bean(ReviewDefectsResponse.class, "defects", defectsOf(review(request.getReviewId())));
    }

    public void acceptReviewConversation(ReviewLocation location)
    {
        conversation(location, false).setAccepted(true);
    }

    public void acceptOverallConversation(VersionLocation location)
    {
        conversation(location, false).setAccepted(true);
    }

    public void acceptConversation(ConversationLocation location)
    {
        conversation(location, false).setAccepted(true);
    }

    public void acceptLabel(LabelLocation location)
    {
        conversation(location, false).setAccepted(true);
    }

    public void acceptLine(LineLocation location)
    {
        conversation(location, false).setAccepted(true);
    }

    public void acceptCell(CellLocation location)
    {
        conversation(location, false).setAccepted(true);
    }

    public void acceptCoordinate(CoordinateLocation location)
    {
        conversation(location, false).setAccepted(true);
    }

    public void markReviewConversationRead(ReviewLocation location)
    {
        conversation(location, false).setRead(true);
    }

    public void markOverallConversationRead(VersionLocation location)
    {
        conversation(location, false).setRead(true);
    }

    public void markConversationRead(ConversationLocation location)
    {
        conversation(location, false).setRead(true);
    }

    public void markLabelRead(LabelLocation location)
    {
        conversation(location, false).setRead(true);
    }

    public void markLineRead(LineLocation location)
    {
        conversation(location, false).setRead(true);
    }

    public void markCellRead(CellLocation location)
    {
        conversation(location, false).setRead(true);
    }

    public void markCoordinateRead(CoordinateLocation location)
    {
        conversation(location, false).setRead(true);
    }
}
